/*
 * Mutable holder for a location lookup result: country, city, region, timezone, IP address and
 * coordinates. It can be built empty and filled through setters, or built complete with the
 * seven-argument constructor.
 */
package app.startup;

public class LocationInfo {
    public String country;
    public double latitude;
    public double longitude;

    public String city;
    public String region;
    public String timezone;
    public String ip;


    /**
     * Leaves every string null and latitude and longitude at 0.0, which cannot be told apart from
     * a real reading at that point.
     */
    public LocationInfo(){

    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTimezone() {
        return timezone;
    }


    public String getIp() {
        return ip;
    }

    public void setRegion(String region){
        this.region = region;
    }

    public void setCity(String city){
        this.city = city;
    }

    public void setCountry(String country){
        this.country = country;
    }

    public void setLatitude(double latitude){
        this.latitude = latitude;
    }

    public void setLongitude(double longitude){
        this.longitude = longitude;
    }

    public void setTimezone(String timezone){
        this.timezone = timezone;
    }


    public void setIp(String ip){
        this.ip = ip;
    }

    /**
     * Argument order is country, latitude, longitude, city, region, timezone, ip, which differs
     * from the getter order, so swapped strings compile silently.
     */
    public LocationInfo(String country, double latitude, double longitude, String city, String region, String timezone, String ip) {
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.region = region;
        this.timezone = timezone;
        this.ip = ip;
    }
}
