package app.chatkit.feature.base

/**
 * Where the quick replies of a voice call's chat come from; QuickReplyModule provides it.
 */
class QuickReplyRepository
