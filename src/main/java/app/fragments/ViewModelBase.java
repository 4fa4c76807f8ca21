/*
 * Empty ViewModel subclass; adds no state or behaviour of its own.
 */
package app.fragments;

import androidx.lifecycle.ViewModel;

public class ViewModelBase extends ViewModel {
}
