package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.PollJsonApi
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Poll represents a poll question in a given event. This is included as an entity in our Realm Database.
 * Each poll has several options to choose from and the results received for them.
 */
@RealmClass
open class Poll() : RealmModel, Comparable<Poll>{

    @PrimaryKey
    var id: Long = -1
    var question: String = ""
    @SerializedName("choice_type")
    var choiceType: String = "single"
    @SerializedName("is_share_results")
    var isShareResults: Boolean = false
    var options: RealmList<PollOption> = RealmList()
    var results: RealmList<PollResult> = RealmList()

    /**
     * This field is excluded from Realm and Firestore, so it is never stored and starts as null
     * after loading.
     */
    @Exclude
    @get:Exclude
    @kotlinx.serialization.Transient
    @Ignore
    var updateType: String? = null

    // custom field for tracking poll state for UI changes
    @Exclude
    @Ignore
    @get:Exclude
    var pollState: String = "none"

    @SerializedName("order_value")
    var orderValue = 0

    /**
     * Creates a poll with the given id
     *
     * @param id parameter id
     */
    constructor(id: Long) : this() {
        this.id = id
    }

    /**
     * copies the result percentages (as fractions) to the matching options and marks them as not seen
     */
    fun mergeOptionsAndResults() {
        val options = options

        // This is keyed by option id, so if two options share an id, only the last one listed
        // receives results.
        val map: MutableMap<Long?, PollOption> = HashMap(options.size)
        for (option in options) map[option.id] = option

        for (result in results) {
            val option = map[result.optionId]

            // A result percentage of 45 becomes 0.45 on the matching option. Results whose
            // optionId matches no option are skipped.
            option?.percentage = (result.percentage.toFloat() / 100)

            option?.isSeen = false
        }
    }

    override fun compareTo(other: Poll): Int {
        // Polls sort by ascending orderValue. Polls with equal orderValue compare as equal.
        return orderValue.compareTo(other.orderValue)
    }

    companion object {
        @JvmStatic
        fun fromJsonApi(pollJsonApi: PollJsonApi?): Poll? {
            if (pollJsonApi == null) {
                return null
            }
            val id = pollJsonApi.id
            if (TextUtilsFrame.isNotEmpty(id)) {
                // toLong throws NumberFormatException if the non-empty id is not numeric.
                val poll =  Poll(id!!.toLong())
                poll.isShareResults = pollJsonApi.shareResults
                poll.choiceType = pollJsonApi.choiceType
                poll.orderValue = pollJsonApi.orderValue.toInt()
                poll.question = pollJsonApi.question

                if (ListUtils.isListNotEmpty(pollJsonApi.options)) {
                    poll.options.addAll(pollJsonApi.options)
                }

                if (ListUtils.isListNotEmpty(pollJsonApi.results)) {
                    poll.results.addAll(pollJsonApi.results)
                }

                return poll
            }
            return null
        }

        @JvmStatic
        fun fromJsonApi(inputJsonApiList: List<PollJsonApi>): List<Poll> {
            val polls = ArrayList<Poll>()
            // An empty input yields an empty list. Polls whose id is empty are dropped rather than
            // added as null.
            if (ListUtils.isListNotEmpty(inputJsonApiList)) {
                for (inputJsonApi in inputJsonApiList) {
                    val poll = fromJsonApi(inputJsonApi)
                    if (poll != null) {
                        polls.add(poll)
                    }
                }
            }
            return polls
        }
    }

    /**
     * Marks the option with the given id as selected and answered;
     * when results are shared, selection is deactivated for every option
     * @param optionId id represents answered option id
     */
    fun setAnsweredOption(optionId: Long?) {

        // A null id leaves all options untouched, including their selection-active flags.
        if (optionId == null) {
            return
        }

        options?.let {

            for (option in it) {

                // When results are shared, every option is made non-selectable, not only the
                // answered one.
                if (isShareResults) option.setSelectionActive(false)

                if (option.id == optionId) {
                    option.setSelected(true)
                    option.isAnswered = true
                }
            }

        }

    }

    /**
     * clears the answered flag of the options
     */
    fun clearAnswer() {

        options?.let {

            for (option in it) {

                option.isAnswered = false

            }

        }

    }

    /**
     * @return the option that has been answered, or null
     */
    val answeredOption: PollOption?
        get() {

            // If several options are flagged as answered, the first in list order is returned.
            options?.let {

                for (option in it) {
                    if (option.isAnswered) {
                        return option
                    }
                }

            }

            return null

        }

    /**
     * @return the option that has been selected, or null
     */
    val selectedOption: PollOption?
        get() {

            options?.let {

                for (option in it) {
                    if (option.isSelected()) {
                        return option
                    }
                }

            }

            return null

        }

    /**
     * Sum up all poll results of a single poll
     *
     * @return the total votes
     */
    val totalVotes: Int
        get() {
            var total = 0

            // This is 0 when there are no results. Counts of 3, 5 and 2 give 10.
            for (result in results) {
                total += result.count
            }

            return total
        }
}
