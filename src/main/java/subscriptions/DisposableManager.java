// Another name of the app's keyed disposable holder; everything is in tasks.DisposableManager.
package subscriptions;

public class DisposableManager extends tasks.DisposableManager {
}
