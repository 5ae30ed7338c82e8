package app.customfield;

public abstract class ViewModelKeyModule implements qf.a_2 {
    public static String provideViewModelKey() {
        // The key comes from the class name string, so renaming the class changes it.
        return (String) df.d_2.d(ViewModelClassNames.getViewModelClassName());
    }
}
