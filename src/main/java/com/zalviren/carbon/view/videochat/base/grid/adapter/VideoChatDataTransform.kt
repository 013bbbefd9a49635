package com.zalviren.carbon.view.videochat.base.grid.adapter

import com.zalviren.carbon.model.entity.VideoChatCell
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform
import com.drarerex.frame.provider.utils.ListUtils

class VideoChatDataTransform(rowCount: Int, spanCount: Int) : AbsRowDataTransform<VideoChatParticipant>(rowCount, spanCount) {

    override fun getDummy(index: Int): VideoChatParticipant {
        // Padding entries are named by index, e.g. index 2 gives "dummy2", with a cell marked
        // dummy so they are not counted as peers.
        return VideoChatParticipant("dummy$index", videoChatCell = VideoChatCell(isDummy = true))
    }

    override fun transformIndex(index: Int, row: Int, column: Int): Int {
        return ListUtils.getItemPositionFromSpanIndex(index, row, column)
    }

}
