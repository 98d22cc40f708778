/*
 * Declares a repository type that adds nothing beyond LoadStateView's members.
 */
package app.home.datepicker

import app.inject.LoadStateView

interface HomeRepository : LoadStateView
