/*
 * Receives a mail export's outcome: onSuccess or onError, then onComplete.
 */
package livechat.chat;

public interface MailExportListener {
	void onSuccess();
	void onError(String cuid, int responseCode, String error);
	void onComplete();
}
