package com.zalviren.carbon.model.entity.jsonapi

import androidx.compose.runtime.internal.StabilityInferred
import com.drarerex.frame.model.entity.jsonapi.FramePaginationHolderModel

/**
 * @param <L> list type
 */
@StabilityInferred(parameters = 0)
class PaginationHolder<L : Collection<*>> @JvmOverloads constructor(
  override var paginatedData: L,
  override var metaJsonApi: MetaJsonApi? = null,
  override var linkJsonApi: LinkJsonApi? = null
): FramePaginationHolderModel<L, PaginationJsonApi, MetaJsonApi, LinkJsonApi>
