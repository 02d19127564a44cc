@file:JvmName("ExerciseDoneResolver")

package jp.miratia.kinarinoapp.service.eventbus.exercise

import jp.miratia.dto.exercise.ExerciseDTO

/**
 * EventBus のフラグリスト（ExerciseState）と対象 ExerciseDTO を比較して、
 * そのエクササイズが「完了済みか」を判定する。
 *
 * - 同じ id の Exercise イベントのうち、リスト内で一番最後に出てきた
 *   イベントを採用する（＝最後に報告された内容を優先する）
 * - 同じ id のイベントが無い場合は DTO 側のフラグ（dto.isDone）を採用する
 */
fun List<ExerciseState>.isExerciseDone(
    dto: ExerciseDTO
): Boolean {
    // For example, with events (5, true) and then (5, false), id 5 resolves to false.
    val lastExercise = this
        .filterIsInstance<ExerciseState.Exercise>()
        .lastOrNull { it.id == dto.id }

    // When no event has a matching id, the value falls back to dto.isDone.
    return lastExercise?.isDone ?: dto.isDone
}
