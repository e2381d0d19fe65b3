// Another name of the app's keyed disposable holder; everything is in tasks.DisposableManager.
package loginRegister;

public class DisposableManager extends tasks.DisposableManager {
}
