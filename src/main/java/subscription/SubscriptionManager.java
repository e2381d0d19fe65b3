// Another name of the app's keyed disposable holder; everything is in tasks.DisposableManager.
package subscription;

public class SubscriptionManager extends tasks.DisposableManager {
}
