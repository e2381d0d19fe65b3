package country;

/** The main screen's holder of the country repository; the screen keeps it and reads nothing from it. */
public class CountryRepositoryHolder {
}
