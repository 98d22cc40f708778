/*
 * Bundles an event name and user id with defaulted metadata fields and optional properties that
 * can be set later.
 */
package space.garlario.x.module.common

import app.host.ApiHostConfig
import space.garlario.library.network.base.BaseBean

data class BiEventParams(
    val event: String,
    val user_id: String,
    val app_id: String = "exampleapp.global." + if (ApiHostConfig.instance.isAppOnline()) "prod" else "test",
    val launch_id: String = "",
    val log_source: String = "backend",
    val data_version: String = "3.0",
    val loop_id: String = "",
    var properties: BiEventProperties? = null,
): BaseBean
