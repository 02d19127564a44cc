/*
 * Wraps a movie content's teacher so the header state can be serialized.
 */
package jp.miratia.kinarinoapp.viewstate.teacher

import java.io.Serializable

import jp.miratia.dto.moviecontent.MovieContentDetailDTO

data class TeacherHeaderViewState(
    val teacher: MovieContentDetailDTO.Teacher
) : Serializable
