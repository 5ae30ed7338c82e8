/*
 * Shows fuel prices per city: a spinner filled from a string-array resource lets the user pick a
 * city, and a list below shows the adapter returned by getCityAdapter(). The view binding is
 * created in onCreateView and the city list in onViewCreated. Both are held in fields whose
 * getters throw until they are set, so any code that reads them must run after those callbacks.
 * Selecting a city passes its name to the presenter.
 */
package app.fuel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CityFuelPriceBinding;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final  class CityFuelPriceFragment extends FuelHiltFragmentBase  implements AdapterView.OnItemSelectedListener {

    public CityFuelPriceBinding binding;
    public List cities;

    /**
     * Mirrors a Kotlin lateinit property: reading before setBinding throws
     * UninitializedPropertyAccessException, so the trailing return is never reached.
     */
    public final CityFuelPriceBinding getBinding() {
        CityFuelPriceBinding cityFuelPriceBinding=binding;
        if(binding!=null){
            return cityFuelPriceBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final List getCities() {
        List list =cities;
        if(list!=null){
        return list;}
        Intrinsics.throwUninitializedPropertyAccessException("cities");
        return null;
    }



    public final void setBinding(CityFuelPriceBinding cityFuelPriceBinding) {
        Intrinsics.checkNotNullParameter(cityFuelPriceBinding,"<set-?>");
        this.binding=cityFuelPriceBinding;
    }

    public final void setCities(List cities) {
        Intrinsics.checkNotNullParameter(cities,"<set-?>");
        this.cities = cities;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
        Intrinsics.checkNotNullParameter(layoutInflater,"inflater");
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        CityFuelPriceBinding cityFuelPriceBinding=CityFuelPriceBinding.bind(layoutInflater.inflate(R.layout.city_fuel_price_fragment_layout,viewGroup,false));
        Intrinsics.checkNotNullExpressionValue(cityFuelPriceBinding,"bind(view)");
        this.setBinding(cityFuelPriceBinding);
        FrameLayout frameLayout=this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(frameLayout,"binding.root");
        return frameLayout;
}
@Override
public void onViewCreated(View view,Bundle bundle){
        Intrinsics.checkNotNullParameter(view,"view");
        super.onViewCreated(view,bundle);
        String[] cityArray=this.getResources().getStringArray(R.array.cities);
        Intrinsics.checkNotNullExpressionValue(cityArray,"resources.getStringArray(R.array.cities)");
        // The resource array is copied into a mutable list before the adapter is built, so the
        // spinner and onItemSelected index the same list.
        this.setCities(CollectionsKt.toMutableList((Collection) CollectionsKt.listOf(Arrays.copyOf(cityArray,cityArray.length))));
        ArrayAdapter arrayAdapter=new ArrayAdapter(this.requireContext(),android.R.layout.simple_list_item_1,this.getCities());
        CityFuelPriceBinding cityFuelPriceBinding=this.getBinding();
        cityFuelPriceBinding.citySpinner.setAdapter((SpinnerAdapter) arrayAdapter);
        // The listener is attached only after setCities, because the spinner can report its
        // initial selection and onItemSelected reads getCities().
        cityFuelPriceBinding.citySpinner.setOnItemSelectedListener(((AdapterView.OnItemSelectedListener) this));
        RecyclerView rv=cityFuelPriceBinding.cityRecyclerView;
        rv.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext())));
        cityFuelPriceBinding.cityRecyclerView.setAdapter(this.getCityAdapter());
        this.loadPrices();
        }
@Override
public void onItemSelected(AdapterView adapterView, View view, int position,long id){
        // position comes from the spinner, which is backed by the same list, so it indexes a valid
        // city; the second argument to onCitySelected is always null here.
        this.getPresenter().onCitySelected((String) getCities().get(position), null);
     }

@Override
public void onNothingSelected(AdapterView adapterView){
        }
        }
