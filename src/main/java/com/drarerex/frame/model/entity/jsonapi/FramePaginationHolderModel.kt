/*
 * Contract that pairs paginated data of type L with optional JSON:API meta and link objects.
 */
package com.drarerex.frame.model.entity.jsonapi

interface FramePaginationHolderModel<L, P : PaginationJsonApiModel, M : MetaJsonApiModel<P>, LJ : LinkJsonApiModel> {
    var paginatedData: L
    var metaJsonApi: M?
    var linkJsonApi: LJ?
}
