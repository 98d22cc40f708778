/*
 * The constructor accepts keyword and category but stores neither, so instances hold no data.
 */
package app.event

class SearchParams {
    constructor(keyword: String?, category: String?)
}
