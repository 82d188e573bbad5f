package com.jh.smdk.model;

public class MasterModel {
}
