package app.core.client.feature.status.helper

import app.inject.provider.Component as Component2
import javax.inject.Inject

/**
 * The presenter slot of the legal screen: it holds no state and offers nothing of its own.
 */
class ChangeEmailHelper @Inject constructor() : Component2
