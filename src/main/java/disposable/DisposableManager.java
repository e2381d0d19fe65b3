// Another name of the app's keyed disposable holder; everything is in loginRegister.DisposableManager.
package disposable;

public class DisposableManager extends loginRegister.DisposableManager {
}
