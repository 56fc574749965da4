package com.elvovan.ineos.utils;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle bound to the activity's Toolbar; added to the DrawerLayout as a drawer listener, it
 * keeps the toolbar's navigation icon in step with the drawer.
 */
public class SmoothActionBarDrawerToggle extends ActionBarDrawerToggle {

    public SmoothActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                       int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
