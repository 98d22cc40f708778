/*
 * Despite its name, this factory produces QuickReplyPresenter objects, each built from the
 * QuickReplyView the held provider returns.
 */
package app.im.chat.presenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChatPresenterFactory implements Factory<QuickReplyPresenter> {
    public final Provider<QuickReplyView> provider;

    public ChatPresenterFactory(Provider<QuickReplyView> provider) {
        this.provider = provider;
    }

    public static ChatPresenterFactory create(Provider<QuickReplyView> provider) {
        return new ChatPresenterFactory(provider);
    }

    @Override
    public QuickReplyPresenter get() {
        // Each get() asks the provider again and returns a new presenter.
        return new QuickReplyPresenter(provider.get());
    }
}
