package app.web;

import com.landarix.web.database.table.WebsitePO;
import com.landarix.web.model.entity.Website;

import java.util.function.Function;

/**
 * Maps a WebsitePO row to a new Website entity. Input that is not a WebsitePO fails the cast, and
 * the int constructor ignores its value.
 */
public final class WebsitePoToWebsite implements Function {
  public WebsitePoToWebsite() {}

  public WebsitePoToWebsite(int i) {}

  @Override
  public final Object apply(Object websitePO) {
    return new Website((WebsitePO) websitePO);
  }
}
