/*
 * Backs LoverscopeSource with CostarApi. Every call goes through toFetch, which turns a Retrofit
 * Response or a thrown error into an AsyncFetch. The daily-content call then blocks on it and
 * rebuilds the result as timeline cards, while the submit and invite calls hand back the Single
 * without blocking. dailyContent reads the partner once, derives the name, images and lock from it
 * and applies them to every module, and takes the user's photo from defaultPreferences. Analytics
 * is used only to log errors thrown during a call.
 */
package com.syrivan.loverscope.network

import com.syrivan.analytics.Analytics
import com.syrivan.defaultMoshi
import com.syrivan.defaultPreferences
import com.syrivan.home.timeline.LoverscopeTimelineContentState
import com.syrivan.home.timeline.LoverscopeTimelineDailyContent
import com.syrivan.home.timeline.TimelinePartnerSubscriptionStatus
import com.syrivan.loverscope.content.LoverscopeLoveNotePromptSubmissionState
import com.syrivan.loverscope.content.MultipleChoicePromptState
import com.syrivan.models.LoverscopeSubscription
import com.syrivan.models.LoverscopeSubscriptionId
import com.syrivan.models.PartnerStatus
import com.syrivan.models.SubscriberType
import com.syrivan.models.TransitRange
import com.syrivan.models.UserId
import com.syrivan.networking.AsyncFetch
import com.syrivan.networking.CostarApi
import io.reactivex.Single
import java.io.IOException
import org.threeten.bp.LocalDate
import retrofit2.Response

/**
 * LoverscopeSource over CostarApi. The server's refusals map to LoverscopeError: 402 no
 * subscription, 403 no permission, 409 already partnered (its body names the partner).
 */
class LoverscopeApiSource(
    private val api: CostarApi,
    private val analytics: Analytics
) : LoverscopeSource {

    override fun getTimelineContentForActiveSubscription(
        subscription: LoverscopeSubscription,
        date: LocalDate
    ): AsyncFetch<LoverscopeTimelineContentState, LoverscopeError> {
        if (!subscription.active) return AsyncFetch.Success(LoverscopeTimelineContentState.Prepurchase)
        // blockingGet holds the calling thread until the call ends. Each failure is rebuilt
        // because its success type differs from the returned one.
        return when (val fetch = api.getLoverscopeDailyContent(date.toString()).toFetch().blockingGet()) {
            is AsyncFetch.Success -> AsyncFetch.Success(dailyContent(subscription, fetch.value))
            is AsyncFetch.Failure.ExpectedError -> AsyncFetch.Failure.ExpectedError(fetch.error)
            is AsyncFetch.Failure.NetworkIsDown -> AsyncFetch.Failure.NetworkIsDown()
            is AsyncFetch.Failure.UnexpectedError -> AsyncFetch.Failure.UnexpectedError()
        }
    }

    /**
     * The note is sent as given, paired with its question id; a success without a body yields
     * Unit.
     */
    override fun submitLoveNote(questionId: Int, note: String) =
        api.submitLoverscopeLoveNote(LoverscopeLoveNoteSubmitApiPayload(questionId, note)).toFetch()

    override fun acceptInvite(subscriptionId: LoverscopeSubscriptionId) =
        api.acceptLoverscopeInvite(subscriptionId).toFetch()

    override fun declineInvite(subscriptionId: LoverscopeSubscriptionId) =
        api.declineLoverscopeInvite(subscriptionId).toFetch()

    override fun inviteUser(userId: UserId) = api.inviteUserToLoverscope(userId).toFetch()

    /** The cards of one day: locked prompts while the partner has not joined. */
    private fun dailyContent(
        subscription: LoverscopeSubscription,
        response: LoverscopeDailyContentResponse
    ): LoverscopeTimelineContentState.DailyContent {
        val partner = subscription.partner
        val partnerName = partner.displayName ?: partner.username
        val partnerImage = partner.profilePhotoUrl
        // Null when no photo link is stored, in which case every card gets a null user image.
        val userImage = defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()
            ?.profilePhotoSignedDownloadLink?.signedS3Url
        // Any status but Accepted locks: NotYetInvited, Invited and Declined alike.
        val locked = partner.partnerStatus != PartnerStatus.Accepted
        // Labels this app doesn't know decode to null modules, which are skipped.
        val content = response.modules.filterIsInstance<LoverscopeDailyContentModuleResponse>().map { module ->
            when (module) {
                is LoverscopeDailyContentModuleResponse.FromTheVoid ->
                    LoverscopeTimelineDailyContent.LoverscopeFromTheVoid(module.content.note, userImage, partnerImage)
                is LoverscopeDailyContentModuleResponse.LongForm -> with(module.content) {
                    LoverscopeTimelineDailyContent.LongForm(summary, content, prompt, userImage, partnerImage)
                }
                is LoverscopeDailyContentModuleResponse.TryAndNotice ->
                    LoverscopeTimelineDailyContent.LoverscopeTryAndNotice(module.content.summary, userImage, partnerImage, module.content.notice)
                is LoverscopeDailyContentModuleResponse.MultipleChoicePrompt -> with(module.content) {
                    LoverscopeTimelineDailyContent.MultipleChoice(
                        when {
                            // Order matters: a lock wins over a saved answer. Example: a partner
                            // who is Invited plus a set selectedAnswer gives Locked with the
                            // options, while an Accepted partner plus a null selectedAnswer gives
                            // Prompt.
                            locked -> MultipleChoicePromptState.Locked(partnerName, answers, questionId)
                            // Answered keeps only the partner name; the selected answer text is
                            // not carried on.
                            selectedAnswer != null -> MultipleChoicePromptState.Answered(partnerName)
                            else -> MultipleChoicePromptState.Prompt(answers, questionId)
                        }
                    )
                }
                is LoverscopeDailyContentModuleResponse.MultipleChoiceResponse ->
                    LoverscopeTimelineDailyContent.MultipleChoiceResponse(partnerName, module.content.userResponse, module.content.partnerResponse)
                is LoverscopeDailyContentModuleResponse.LoveNotePrompt -> with(module.content) {
                    // The submitted note and the lock go in side by side; the card checks the lock
                    // first.
                    LoverscopeTimelineDailyContent.LoveNotePrompt(
                        LoverscopeLoveNotePromptSubmissionState(partnerName, question, questionId, userImage, partnerImage),
                        submittedNote,
                        locked
                    )
                }
                is LoverscopeDailyContentModuleResponse.LoveNoteResponse -> with(module.content) {
                    // A null partnerResponse maps to PartnerDidNotSubmit, a set one to
                    // PartnerSubmitted with that text.
                    if (partnerResponse != null) {
                        LoverscopeTimelineDailyContent.LoveNoteReceived.PartnerSubmitted(partnerName, question, partnerResponse)
                    } else {
                        LoverscopeTimelineDailyContent.LoveNoteReceived.PartnerDidNotSubmit(partnerName, question)
                    }
                }
                is LoverscopeDailyContentModuleResponse.LoveNoteReminder -> with(module.content) {
                    // submittedNote is kept so the cards can hide the reminder once a note was
                    // sent.
                    LoverscopeTimelineDailyContent.LoverscopeLoveNoteReminder(question, questionId, submittedNote)
                }
            }
        }
        return LoverscopeTimelineContentState.DailyContent(
            content = content,
            partnerStatus = when (partner.partnerStatus) {
                // Carries the partner's userId, the input inviteUser takes.
                PartnerStatus.NotYetInvited -> TimelinePartnerSubscriptionStatus.NotYetInvited(partnerName, partner.userId)
                PartnerStatus.Invited -> TimelinePartnerSubscriptionStatus.Invited(partnerName)
                PartnerStatus.Accepted -> TimelinePartnerSubscriptionStatus.Accepted
                // A declined invite shows as having no partner at all.
                PartnerStatus.Declined -> TimelinePartnerSubscriptionStatus.ThereIsNoSubscriptionOrPartner
            },
            timeline = TransitRange(response.transit.start, response.transit.end),
            transitContext = response.transitContext,
            archiveAvailable = subscription.active,
            subscription = subscription
        )
    }

    /**
     * Covers the Unit-as-T cast below, used when a success has no body.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Single<Response<T>>.toFetch(): Single<AsyncFetch<T, LoverscopeError>> =
        map<AsyncFetch<T, LoverscopeError>> { response ->
            when {
                // A 2xx answer without a body is the success of a route that answers nothing.
                response.isSuccessful -> AsyncFetch.Success(response.body() ?: Unit as T)
                // Only 402, 403 and a 409 with a readable body become expected errors. Any other
                // non-2xx code, such as 500, becomes UnexpectedError without being logged.
                response.code() == 402 -> AsyncFetch.Failure.ExpectedError(LoverscopeError.NoSubscription)
                response.code() == 403 -> AsyncFetch.Failure.ExpectedError(LoverscopeError.NoPermission)
                // A 409 whose body lacks the partner's name or type falls back to UnexpectedError.
                response.code() == 409 -> alreadyPartnered(response.errorBody()?.string())
                    ?.let { AsyncFetch.Failure.ExpectedError<T, LoverscopeError>(it) }
                    ?: AsyncFetch.Failure.UnexpectedError()
                else -> AsyncFetch.Failure.UnexpectedError()
            }
        }.onErrorReturn { error ->
            if (error is IOException) {
                // IOException covers failed connections; these are not logged.
                AsyncFetch.Failure.NetworkIsDown()
            } else {
                // Anything else thrown, including exceptions raised inside the map above, is
                // logged here.
                analytics.logUnexpectedError(error)
                AsyncFetch.Failure.UnexpectedError()
            }
        }

    /** The partner named in a 409 answer's body, or null when the body doesn't name one. */
    private fun alreadyPartnered(body: String?): LoverscopeError.AlreadyPartnered? {
        // A null body, or a body that is JSON null, gives null and so an UnexpectedError upstream.
        val fields = body?.let { defaultMoshi.adapter(Map::class.java).fromJson(it) } ?: return null
        val name = fields["alreadyPartneredName"] as? String ?: return null
        // valueOf needs the exact enum name. An unknown type throws IllegalArgumentException,
        // which onErrorReturn logs and turns into UnexpectedError.
        val type = (fields["subscriberType"] as? String)?.let(SubscriberType::valueOf) ?: return null
        return LoverscopeError.AlreadyPartnered(name, type)
    }
}
