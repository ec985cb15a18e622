/*
 * Callback that receives the word picked from the candidates list.
 */
package com.garvara.Adapters

interface CandidatesListener {
    fun selectedCandidate(wordC: String?)
}
