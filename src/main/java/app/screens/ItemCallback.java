package app.screens;

/**
 * Callback that receives the CoinFilterDialog it was invoked for.
 */
public interface ItemCallback  {
    void injectCoinFilterDialog(CoinFilterDialog dialog);
}
