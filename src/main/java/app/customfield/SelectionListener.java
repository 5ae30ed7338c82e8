package app.customfield;

public interface SelectionListener {
    void onSelection(TransporterAccessFragment transporterAccessFragment);
}
