/*
 * Gson-mapped pair of nullable strings, written under the JSON keys resource and deep_link.
 */
package tattoo;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AppElementJson {

  @SerializedName("resource")
  @Nullable
  private String resource;

  @SerializedName("deep_link")
  @Nullable
  private String deepLink;

  @Nullable
  public final String getDeepLink() {
    return deepLink;
  }

  @Nullable
  public final String getResource() {
    return resource;
  }

  public final void setDeepLink(@Nullable String deepLink) {
    this.deepLink = deepLink;
  }

  public final void setResource(@Nullable String resource) {
    this.resource = resource;
  }
}
