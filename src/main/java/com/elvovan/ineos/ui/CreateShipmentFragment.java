package com.elvovan.ineos.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.elvovan.ineos.databinding.FragmentCreateShipmentBinding;
import com.elvovan.ineos.listeners.CreateShipmentListener;
import com.elvovan.ineos.viewmodel.CreateShipmentViewModel;

/**
 * The create-shipment form of the bulk-load main screen.
 */
public class CreateShipmentFragment extends Fragment implements CreateShipmentViewModel.ViewListener {

    private static CreateShipmentListener mListener;
    private FragmentCreateShipmentBinding binding;
    private CreateShipmentViewModel mViewModel;

    public static void bindListener(CreateShipmentListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCreateShipmentBinding.inflate(inflater, container, false);
        mViewModel = ViewModelProviders.of(this).get(CreateShipmentViewModel.class);
        mViewModel.setClickListener(this);
        binding.setLifecycleOwner(this);
        binding.setViewmodel(mViewModel);
        return binding.getRoot();
    }

    @Override
    public void fabScanClick() {
    }

    @Override
    public void createShipmentClick() {
    }

    @Override
    public void departureDateClick() {
    }

    @Override
    public void arrivalDateClick() {
    }
}
