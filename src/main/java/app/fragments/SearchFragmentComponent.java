package app.fragments;

public interface SearchFragmentComponent {
    public void inject(SearchFragment fragment);
}
