// Stand-in for the Architecture Components' ViewModel: a plain base class.
package android.arch.lifecycle;

public abstract class ViewModel {
}
