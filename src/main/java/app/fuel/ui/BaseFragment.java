package app.fuel.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renlavel.gps.tracker.fuel.FuelViewModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the city fuel-price screen: the price list's adapter, the view model that fetches a
 * city's prices, and the observer that puts each answer into the list.
 */
public abstract class BaseFragment extends Fragment {
    private FuelPriceAdapter cityAdapter;
    private FuelViewModel presenter;

    public final FuelPriceAdapter getCityAdapter() {
        if (cityAdapter == null) {
            cityAdapter = new FuelPriceAdapter(requireContext());
        }
        return cityAdapter;
    }

    public final FuelViewModel getPresenter() {
        if (presenter == null) {
            presenter = new ViewModelProvider(this).get(FuelViewModel.class);
        }
        return presenter;
    }

    /**
     * Shows each city's prices as they arrive; an error or an empty answer empties the list.
     */
    public final void loadPrices() {
        getPresenter().getFuelPriceResult().observe(getViewLifecycleOwner(), response -> {
            ViewModelsResponse<Object> result = (ViewModelsResponse<Object>) response;
            switch (result.getState()) {
                case SUCCESS:
                    ApiResponseModel<Object> model = result.getApiResponseModel();
                    List prices = model != null ? (List) model.getData() : null;
                    getCityAdapter().setItems(prices != null ? prices : new ArrayList());
                    break;
                case ERROR:
                    getCityAdapter().setItems(new ArrayList());
                    break;
                default:
                    break;
            }
        });
    }
}
