package app.fragments;

/**
 * View model of a section feed (FrontFragment); it holds no state of its own.
 */
public class FrontViewModel extends ViewModelBase {
}
