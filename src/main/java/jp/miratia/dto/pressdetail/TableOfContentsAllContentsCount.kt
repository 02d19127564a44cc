package jp.miratia.dto.pressdetail

// Counts a table-of-contents entry together with its children.
internal val TableOfContentsAllContentsCount =
    { content: PressDetailDTO.Press.Part.TableOfContents.Content -> content.children.size + 1 }
