/*
 * Builds the list of contact ways on the help screen, each pairing a label resource id with a
 * detail resource id.
 */
package app.help;

import com.landarix.help.model.entity.ContactWay;

import java.util.ArrayList;
import java.util.List;

public class ContactWayProvider {

    public ContactWayProvider() {}

    /**
     * Returns a new list on each call. With primaryOnly true it holds one entry, and with false it
     * holds five entries in fixed order, primary first.
     */
    public List<ContactWay> buildContactWays(boolean primaryOnly) {
        ArrayList<ContactWay> contactWays = new ArrayList<>();
        contactWays.add(new ContactWay(contentLower.HelpResources.ContactWayIds.primaryWayLabel, contentLower.HelpResources.ContactWayIds.primaryWayDetail));
        if (!primaryOnly) {
            contactWays.add(new ContactWay(contentLower.HelpResources.ContactWayIds.secondWayLabel, contentLower.HelpResources.ContactWayIds.secondWayDetail));
            contactWays.add(new ContactWay(contentLower.HelpResources.ContactWayIds.thirdWayLabel, contentLower.HelpResources.ContactWayIds.thirdWayDetail));
            contactWays.add(new ContactWay(contentLower.HelpResources.ContactWayIds.fourthWayLabel, contentLower.HelpResources.ContactWayIds.fourthWayDetail));
            contactWays.add(new ContactWay(contentLower.HelpResources.ContactWayIds.fifthWayLabel, contentLower.HelpResources.ContactWayIds.fifthWayDetail));
        }
        return contactWays;
    }

    /**
     * The int argument is ignored, so this acts like the no-argument constructor.
     */
    public ContactWayProvider(int i) {}
}
