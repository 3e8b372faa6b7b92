/*
 * Defines the closed set of events an oracle screen can receive: purchases, answer feedback,
 * questions and answers, SMS preparation, navigation and exit. Because the class is sealed, a
 * `when` over it can be exhaustive. The nested OracleAskEvent groups question-editing events, and
 * DismissAnswer and OpenLink also extend it, so a check for OracleAskEvent matches them too.
 */
package com.syrivan.oracle

import com.syrivan.feedback.FeedbackSentiment
import com.syrivan.models.OracleAskAnswer
import com.syrivan.models.OracleQuestionCategory

sealed class OracleEvent {
    data class CreditPurchase(val product: PurchaseOption): OracleEvent()
    data class AnswerFeedback(
        val sentiment: FeedbackSentiment,
    ): OracleEvent()
    object OpenPurchaseScreen : OracleEvent()
    object DismissPurchasePage : OracleEvent()
    object DismissAnswer : OracleAskEvent()
    object Exit : OracleEvent()
    object GetUserDetails : OracleEvent()
    data class AskQuestion(
        val question: String
    ) : OracleEvent()

    /**
     * Carries the question along with its answer so both can be handled together.
     */
    data class FinishLoadingAnswer(
        val question: String,
        val answer: OracleAskAnswer,
    ) : OracleEvent()

    data class PrepareSms(
        val prompt: String,
        val cta: String,
        val phoneNumber: String,
        val message: String,
    ) : OracleEvent()

    object GetQuestionCategories: OracleEvent(){

    }

    data class OpenLink(val url: String) : OracleAskEvent()

    sealed class OracleAskEvent : OracleEvent() {
        data class QuestionChanged(val newQuestion: String) : OracleAskEvent()
        object DismissError : OracleAskEvent()
        data class SuggestedQuestionClicked(val question: String) : OracleAskEvent()
        data class SelectCategory(val category: OracleQuestionCategory): OracleAskEvent()
    }
}
