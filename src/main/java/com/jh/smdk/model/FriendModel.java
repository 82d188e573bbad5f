package com.jh.smdk.model;

public class FriendModel {
}
