package app.screens;

/**
 * Injects CoinFilterDialog; HiltComponentFragment casts its generated component to this.
 */
public interface ItemCallback  {
    void injectCoinFilterDialog(CoinFilterDialog dialog);
}
