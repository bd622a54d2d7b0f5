/*
 * Supplies a pager with two fragments, built when the adapter is created and kept in a map keyed
 * by page position. getItem reads the fragment for a position from that map, and getCount always
 * reports two pages.
 */
package com.melrinor.flight.view.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melrinor.flight.base.BaseLazyFragment;
import com.melrinor.flight.view.fragment.FlightNumberFragment;
import com.melrinor.flight.view.fragment.SelectCityFragment;

import java.util.HashMap;

public class FlightPagerAdapter extends FragmentPagerAdapter {
    private HashMap<Integer, BaseLazyFragment> list = new HashMap<>();
    FlightNumberFragment flightNumberFragment = new FlightNumberFragment();
    SelectCityFragment selectCityFragment = new SelectCityFragment();

    public HashMap<Integer, BaseLazyFragment> getList() {
        return list;
    }

    /**
     * Replaces the whole map. getCount stays 2, so a replacement needs entries under keys 0 and 1,
     * because HashMap.get returns null for a missing key.
     */
    public void setList(HashMap<Integer, BaseLazyFragment> list) {
        this.list = list;
    }

    /**
     * The annotation silences lint's advice to use a SparseArray for this Integer-keyed map.
     */
    @SuppressLint("UseSparseArrays")
    public FlightPagerAdapter(FragmentManager fm) {
        super(fm);
        // Field initializers run after super(fm) and before this body, so both fragments already
        // exist when they are stored under positions 0 and 1.
        list.put(0, flightNumberFragment);
        list.put(1, selectCityFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at two, whatever the map holds.
        return 2;
    }
}
