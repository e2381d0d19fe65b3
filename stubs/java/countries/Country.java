// Stand-in for the live-chat SDK's country entry (vendor SDK core, not served): a country's name and dialling code,
// as the phone input card's country picker lists them.
package countries;

public class Country {

    private final String name;
    private final String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /** The dialling code with its plus, e.g. "+44". */
    public String getCode() {
        return code;
    }
}
