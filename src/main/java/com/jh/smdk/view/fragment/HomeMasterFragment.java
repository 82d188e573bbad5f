/*
 * Declares an empty class with no fields or methods.
 */
package com.jh.smdk.view.fragment;

public class HomeMasterFragment {
}
