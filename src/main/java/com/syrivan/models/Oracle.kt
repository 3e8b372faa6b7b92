package com.syrivan.models

/** Why the oracle would not answer; decoded from the error body of an ask. */
sealed class OracleError(val errorType: OracleErrorType) {
    data class GenericError(val type: OracleErrorType) : OracleError(type)
    data class EasterEggError(val errorData: EasterEggData) : OracleError(OracleErrorType.QuestionEasterEgg)
}

data class EasterEggData(val answer: String, val suggestedQuestions: List<String>)

enum class OracleErrorType {
    NoOracleCredits,
    QuestionIsInvalidBenign,
    QuestionIsInvalidMedical,
    QuestionIsInvalidSelfHarm,
    QuestionIsInvalidToxic,
    QuestionEasterEgg,
    ServiceError
}
