package app.web;

import com.landarix.web.database.table.WebsitePO;
import com.landarix.web.model.entity.Website;

import java.util.function.Function;

/**
 * Maps a Website entity to a new WebsitePO row. Non-Website input fails the cast, and the int
 * constructor ignores its value.
 */
public final class WebsiteToPo implements Function {
  public WebsiteToPo() {}

  public WebsiteToPo(int i) {}

  @Override
  public final Object apply(Object website) {
    return new WebsitePO((Website) website);
  }
}
