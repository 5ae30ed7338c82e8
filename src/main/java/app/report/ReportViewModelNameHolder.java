package app.report;

import dagger.internal.Factory;

public abstract class ReportViewModelNameHolder implements Factory {
    /**
     * The cast throws at runtime if dagger.internal.Preconditions.checkNotNullFromProvides returns anything other than a String.
     */
    public static String getClassName() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(ReportViewModelName.getClassName());
    }
}
