package jp.miratia.dto.readings

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * 読みと触媒の対応 DTO
 *
 * 1つの読みと、その読みに対応する触媒をセットで表現します。
 *
 * @property reading 読みの詳細情報
 * @property catalyst 読みに対応する触媒
 */

data class ReadingWithCatalystTrackActionDTO(
    val reading: ReadingsDTO.ReadingDTO,
    val catalyst: CatalystTrackActionDTO
)
