package app.fragments;

public interface DetailFragmentComponent {
    public void inject(DetailFragment fragment);
}
