package jp.miratia.dto.city

// 市区町村
data class CitiesDTO(val cities: List<CityDTO>)
