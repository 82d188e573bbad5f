package com.jh.smdk.model;

public class FavoriteMastersModel {
    public class FavoriteMaster {
    }
}
