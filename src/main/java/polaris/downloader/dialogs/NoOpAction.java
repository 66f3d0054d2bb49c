/*
 * Function0 that does nothing and returns Unit, filling an action slot where no action is wanted.
 */
package polaris.downloader.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoOpAction implements Function0 {
    NoOpAction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
