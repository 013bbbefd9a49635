package com.zalviren.carbon.view.event.polling.adapter

import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.PollOption
import com.zalviren.carbon.view.base.compose.CarbonTheme
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder
import kotlin.math.roundToInt

/**
 * The polls of a session, live stream or component. Each poll shows its question and options; an
 * unanswered poll lets the user pick an option and send it, and an answered one shows which option
 * was picked and, when the poll shares them, the results.
 */
class PollsAdapter(
    private val submitClickListener: BaseRecyclerAdapter.ItemClickListener<Poll>
) : BaseRecyclerAdapter<Poll, PollsAdapter.PollViewHolder>() {

    /**
     * Each row is drawn with Compose, so the holder's view is a ComposeView sized to the list.
     */
    class PollViewHolder(val composeView: ComposeView) : BaseRecyclerViewHolder(composeView)

    override fun initViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        val composeView = ComposeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return PollViewHolder(composeView)
    }

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        val poll = itemList[position]
        // The poll is the same object after a pick or a vote; a fresh composition draws its new state.
        holder.composeView.disposeComposition()
        holder.composeView.setContent {
            CarbonTheme {
                PollCard(
                    poll = poll,
                    onOptionClick = { option -> selectOption(poll, option, holder.bindingAdapterPosition) },
                    onSubmitClick = { submitClickListener.onItemClicked(poll) }
                )
            }
        }
    }

    /**
     * A single-choice poll keeps one option selected; a multiple-choice poll toggles the tapped
     * one. Answered polls can not change.
     */
    private fun selectOption(poll: Poll, option: PollOption, position: Int) {
        if (isAnswered(poll)) return

        if (poll.choiceType == "single") {
            poll.options.forEach { it.setSelected(it.id == option.id) }
        } else {
            option.setSelected(!option.isSelected())
        }
        if (position != RecyclerView.NO_POSITION) {
            postNotifyItemChanged(position)
        }
    }

    private fun isAnswered(poll: Poll): Boolean {
        return poll.pollState == "sent" || poll.options.any { it.isAnswered }
    }

    @Composable
    private fun PollCard(poll: Poll, onOptionClick: (PollOption) -> Unit, onSubmitClick: () -> Unit) {
        val isAnswered = isAnswered(poll)
        val isOngoing = poll.pollState == "ongoing"

        Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.margin_medium))) {
            Text(text = poll.question, fontWeight = FontWeight.Bold)

            poll.options.forEach { option ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(enabled = !isAnswered && !isOngoing) { onOptionClick(option) }
                ) {
                    val isChecked = if (isAnswered) option.isAnswered else option.isSelected()
                    if (poll.choiceType == "single") {
                        RadioButton(selected = isChecked, onClick = null)
                    } else {
                        Checkbox(checked = isChecked, onCheckedChange = null)
                    }
                    Text(text = option.value, modifier = Modifier.weight(1f))
                    if (isAnswered && poll.isShareResults) {
                        Text(text = "${(option.percentage * 100).roundToInt()}%")
                    }
                }
                if (isAnswered && poll.isShareResults) {
                    LinearProgressIndicator(progress = option.percentage, modifier = Modifier.fillMaxWidth())
                }
            }

            if (!isAnswered) {
                Button(
                    onClick = onSubmitClick,
                    enabled = !isOngoing && poll.options.any { it.isSelected() },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = stringResource(R.string.send))
                }
            }
        }
    }
}
