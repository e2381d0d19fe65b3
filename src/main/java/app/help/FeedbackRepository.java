/*
 * Sends user feedback and uploads files through the feedback service, building each request as a
 * multipart form. submitFeedback emits the reply's code, and uploadFiles emits the reply's data as
 * a list of strings. Both unwrap the reply through ApiResults.handle before mapping.
 */
package app.help;

import io.reactivex.rxjava3.core.Single;

import app.api4.ApiManager;
import app.api4.ApiResults;
import app.help.api.UserFeedbackApi;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackRepository {

  public final UserFeedbackApi service = ApiManager.createService(UserFeedbackApi.class);

  /**
   * Parameters map to form fields in this order: text is content, key is contact, values is urls,
   * value is scoreId, then text2 through text9 are bluetoothName, sn, mac, deviceModel,
   * firmwareVersion, systemVersion, deviceType and mobileModel. Null values are skipped, except
   * content and bluetoothName, which are always added.
   */
  public Single<Integer> submitFeedback(String text, String key, List<String> values,
      String value, String text2, String text3, String text4, String text5, String text6,
      String text7, String text8, String text9) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    builder.addFormDataPart("content", text);
    if (key != null) {
      builder.addFormDataPart("contact", key);
    }
    if (values != null) {
      // Each URL becomes its own urls part, in list order, so the server receives a repeated
      // field.
      values.forEach((url) -> addUrl(builder, url));
    }
    if (value != null) {
      builder.addFormDataPart("scoreId", value);
    }

    builder.addFormDataPart("bluetoothName", text2);
    if (text3 != null) {
      builder.addFormDataPart("sn", text3);
    }
    if (text4 != null) {
      builder.addFormDataPart("mac", text4);
    }
    if (text5 != null) {
      builder.addFormDataPart("deviceModel", text5);
    }
    if (text6 != null) {
      builder.addFormDataPart("firmwareVersion", text6);
    }
    if (text7 != null) {
      builder.addFormDataPart("systemVersion", text7);
    }
    if (text8 != null) {
      builder.addFormDataPart("deviceType", text8);
    }
    if (text9 != null) {
      builder.addFormDataPart("mobileModel", text9);
    }
    return ApiResults.handle(service.saveUserFeedback(builder.build()))
        .map(new CodeMapper());
  }

  /** The compressed pictures (their files' paths) uploaded as uploadFiles does. */
  public Single<List<String>> uploadImages(List<Object> paths) {
    // The double cast reinterprets the list without converting it. Every element must be a String,
    // or uploadFiles fails with a ClassCastException when it reads that element.
    return uploadFiles((List<String>) (List<?>) paths);
  }

  private static void addUrl(MultipartBody.Builder builder, String url) {
    builder.addFormDataPart("urls", url);
  }

  public Single<List<String>> uploadFiles(List<String> filePaths) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    // Each path becomes one fileList part named after the file's last path segment. An empty list
    // leaves the builder with no parts, and OkHttp's build rejects that with an exception.
    for (int i = 0; i < filePaths.size(); i++) {
      File file = new File(filePaths.get(i));
      RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      builder.addFormDataPart("fileList", file.getName(), body);
    }
    return ApiResults.handle(service.uploadIndustryCollection(builder.build()))
        .map(new ListDataMapper());
  }
}
