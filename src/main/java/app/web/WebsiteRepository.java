/*
 * Converts between Website entities and WebsitePO rows around a WebsiteDao taken from the
 * WebDatabase singleton when the repository is built.
 */
package app.web;

import app.web.dao.WebsiteDao;

import com.landarix.web.database.WebDatabase;
import com.landarix.web.database.table.WebsitePO;
import com.landarix.web.model.entity.Website;

import java.util.List;
import java.util.stream.Collectors;

public class WebsiteRepository {

    public final WebsiteDao websiteDao = WebDatabase.getInstance().getWebsiteDao();

    public void saveWebsites(List<Website> websites) {
        List<WebsitePO> pos = websites.stream().map(WebsitePO::new).collect(Collectors.toList());
        websiteDao.saveAll(pos);
    }

    public List<Website> getWebsites() {
        List<WebsitePO> pos = websiteDao.getAll();
        return pos.stream().map(Website::new).collect(Collectors.toList());
    }

    /**
     * Deletes using a WebsitePO built from the id alone.
     */
    public void deleteWebsite(String id) {
        websiteDao.delete(new WebsitePO(id));
    }

    /**
     * The returned id is read from the row object after save, not from website.
     */
    public String saveWebsite(Website website) {
        WebsitePO po = new WebsitePO(website);
        websiteDao.save(po);
        return po.id;
    }

}
