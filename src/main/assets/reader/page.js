/*
 * Page script of a book chapter in the reader. The Java side calls these functions through
 * loadUrl("javascript:...") and evaluateJavascript; the page answers through the bridges
 * "Android" (EpubPageFragment) and "EpubWebView" (the web view).
 */

var mediaOverlayClass = "mediaOverlayStyle0";
var sentences = null;
var sentenceIndex = -1;

function isHorizontal() {
    return document.body.classList.contains("horizontal");
}

function setBodyClass(names, name) {
    for (var i = 0; i < names.length; i++) {
        document.body.classList.remove(names[i]);
    }
    if (name) {
        document.body.classList.add(name);
    }
    onLayoutChanged();
}

function setFontSizeClass(name) {
    setBodyClass(["textSizeOne", "textSizeTwo", "textSizeThree", "textSizeFour", "textSizeFive"], name);
}

function setFontFamily(name) {
    setBodyClass(["andada", "lato", "lora", "raleway"], name);
}

function setNightMode(enable) {
    if (enable) {
        document.body.classList.add("nightMode");
    } else {
        document.body.classList.remove("nightMode");
    }
}

/* Screen-wide pages of the chapter in horizontal reading. */
function pageCount() {
    var width = window.innerWidth || 1;
    return Math.max(1, Math.ceil(document.body.scrollWidth / width));
}

function onLayoutChanged() {
    if (isHorizontal() && window.Android) {
        Android.setHorizontalPageCount(pageCount());
    }
}

/* The block elements of the chapter, in reading order. */
function blocks() {
    var list = document.querySelectorAll("p, h1, h2, h3, h4, h5, h6, li, blockquote, pre, dt, dd");
    var result = [];
    for (var i = 0; i < list.length; i++) {
        if (list[i].textContent.trim().length > 0) {
            result.push(list[i]);
        }
    }
    if (result.length === 0 && document.body) {
        result.push(document.body);
    }
    return result;
}

function isVisible(element, horizontal) {
    var rect = element.getBoundingClientRect();
    if (horizontal) {
        return rect.right > 0 && rect.left < window.innerWidth;
    }
    return rect.bottom > 0 && rect.top < window.innerHeight;
}

function firstVisibleBlock(horizontal) {
    var list = blocks();
    for (var i = 0; i < list.length; i++) {
        if (isVisible(list[i], horizontal)) {
            return i;
        }
    }
    return 0;
}

/*
 * Reports the first block on screen. The value is a JavaScript literal (a quoted id or an index),
 * so it can be handed back to scrollToSpan as it is.
 */
function getFirstVisibleSpan(horizontal) {
    var list = blocks();
    var index = firstVisibleBlock(horizontal);
    var element = list[index];
    if (element && element.id) {
        Android.storeFirstVisibleSpan(true, JSON.stringify(element.id));
    } else {
        Android.storeFirstVisibleSpan(false, String(index));
    }
}

function scrollToElement(element) {
    if (!element) {
        return;
    }
    if (isHorizontal()) {
        var width = window.innerWidth || 1;
        var left = element.getBoundingClientRect().left + window.scrollX;
        window.scrollTo(Math.floor(left / width) * width, 0);
    } else {
        element.scrollIntoView(true);
        window.scrollBy(0, -(window.Android ? Android.getTopDistraction() : 0));
    }
}

function scrollToSpan(usingId, value) {
    var element = usingId ? document.getElementById(value) : blocks()[value];
    scrollToElement(element);
}

function scrollToFirst() {
    window.scrollTo(0, 0);
}

function scrollToLast() {
    if (isHorizontal()) {
        window.scrollTo(document.body.scrollWidth, 0);
    } else {
        window.scrollTo(0, document.body.scrollHeight);
    }
}

function goToAnchor(id) {
    scrollToElement(document.getElementById(id));
}

/*
 * Stored highlights: [{rangy, className}], rangy = "start$end$id" offsets in the body text. A
 * highlight already on the page takes the class it is given.
 */
function restoreHighlights(list) {
    for (var i = 0; i < list.length; i++) {
        var marks = highlightMarks(list[i].rangy);
        for (var m = 0; m < marks.length; m++) {
            marks[m].className = list[i].className;
        }
        var parts = String(list[i].rangy).split("$");
        var start = parseInt(parts[0], 10);
        var end = parseInt(parts[1], 10);
        if (marks.length === 0 && !isNaN(start) && !isNaN(end) && end > start) {
            wrapTextRange(start, end, list[i].className, list[i].rangy);
        }
    }
}

function highlightMarks(rangy) {
    var marks = document.querySelectorAll("[data-rangy]");
    var result = [];
    for (var i = 0; i < marks.length; i++) {
        if (marks[i].getAttribute("data-rangy") === rangy) {
            result.push(marks[i]);
        }
    }
    return result;
}

/* Offset in the body text of a point of a range. */
function textOffset(container, offset) {
    var range = document.createRange();
    range.setStart(document.body, 0);
    range.setEnd(container, offset);
    return range.toString().length;
}

/* Wraps the selected text as a highlight of the given style and reports the page's highlights. */
function highlightSelection(type, className) {
    var selection = window.getSelection();
    if (selection.rangeCount === 0 || selection.isCollapsed) {
        return;
    }
    var range = selection.getRangeAt(0);
    var start = textOffset(range.startContainer, range.startOffset);
    var end = textOffset(range.endContainer, range.endOffset);
    selection.removeAllRanges();
    var rangy = start + "$" + end + "$" + new Date().getTime();
    wrapTextRange(start, end, className, rangy);
    var marks = highlightMarks(rangy);
    for (var i = 0; i < marks.length; i++) {
        marks[i].setAttribute("data-type", type);
    }
    reportHighlights();
}

/* Sends the page's highlights, [{rangy, type, content}], to Android.onReceiveHighlights. */
function reportHighlights() {
    var marks = document.querySelectorAll("[data-rangy]");
    var list = [];
    var byRangy = {};
    for (var i = 0; i < marks.length; i++) {
        var rangy = marks[i].getAttribute("data-rangy");
        if (!byRangy[rangy]) {
            byRangy[rangy] = {rangy: rangy, type: marks[i].getAttribute("data-type") || undefined, content: ""};
            list.push(byRangy[rangy]);
        }
        byRangy[rangy].content += marks[i].textContent;
    }
    Android.onReceiveHighlights(JSON.stringify(list));
}

/* The stored style changes; the answer redraws the page's highlights. */
function setHighlightStyle(rangy, type) {
    Android.getUpdatedHighlightId(rangy, type);
}

function removeHighlight(rangy) {
    var marks = highlightMarks(rangy);
    for (var i = 0; i < marks.length; i++) {
        var parent = marks[i].parentNode;
        while (marks[i].firstChild) {
            parent.insertBefore(marks[i].firstChild, marks[i]);
        }
        parent.removeChild(marks[i]);
        parent.normalize();
    }
    reportHighlights();
}

function lookUpSelection() {
    var word = window.getSelection().toString().trim();
    if (word.length > 0) {
        EpubWebView.lookUpWord(word);
    }
}

function goToHighlight(rangy) {
    scrollToElement(highlightMarks(rangy)[0]);
}

/* Text nodes of the body with their offsets in the concatenated text. */
function textNodes() {
    var walker = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, null, false);
    var nodes = [];
    var offset = 0;
    var node;
    while ((node = walker.nextNode())) {
        nodes.push({node: node, start: offset});
        offset += node.nodeValue.length;
    }
    return nodes;
}

/* Wraps the characters start..end of the body text in spans of the given class. */
function wrapTextRange(start, end, className, rangy) {
    var nodes = textNodes();
    var first = null;
    for (var i = 0; i < nodes.length; i++) {
        var nodeStart = nodes[i].start;
        var nodeEnd = nodeStart + nodes[i].node.nodeValue.length;
        if (nodeEnd <= start || nodeStart >= end) {
            continue;
        }
        var range = document.createRange();
        range.setStart(nodes[i].node, Math.max(0, start - nodeStart));
        range.setEnd(nodes[i].node, Math.min(nodes[i].node.nodeValue.length, end - nodeStart));
        var span = document.createElement("span");
        span.className = className;
        if (rangy) {
            span.setAttribute("data-rangy", rangy);
        }
        range.surroundContents(span);
        if (!first) {
            first = span;
        }
    }
    return first;
}

/* Marks the occurrence (0-based, case-insensitive) of query in the body text and shows it. */
function highlightSearchResult(query, occurrence) {
    var old = document.querySelectorAll(".search-result");
    for (var i = 0; i < old.length; i++) {
        old[i].classList.remove("search-result");
    }
    var text = document.body.textContent.toLowerCase();
    var needle = String(query).toLowerCase();
    if (needle.length === 0) {
        return;
    }
    var at = -1;
    for (var n = 0; n <= occurrence; n++) {
        at = text.indexOf(needle, at + 1);
        if (at < 0) {
            return;
        }
    }
    scrollToElement(wrapTextRange(at, at + needle.length, "search-result", null));
}

/* Sentences of the chapter, each with the block it is in. */
function buildSentences() {
    sentences = [];
    var list = blocks();
    for (var i = 0; i < list.length; i++) {
        var parts = list[i].textContent.match(/[^.!?]+[.!?]*["'\u201d\u2019]*\s*/g) || [];
        for (var j = 0; j < parts.length; j++) {
            if (parts[j].trim().length > 0) {
                sentences.push({block: list[i], text: parts[j].trim()});
            }
        }
    }
}

function rewindCurrentIndex() {
    sentenceIndex = -1;
}

/*
 * Moves to the next (forward) or previous sentence and marks its block with className; clearOld
 * starts again from the first block on screen. Returns the sentence, or "" past the end.
 */
function getSentenceWithIndex(className, forward, clearOld) {
    if (sentences === null) {
        buildSentences();
    }
    var marked = document.querySelectorAll("." + className);
    for (var i = 0; i < marked.length; i++) {
        marked[i].classList.remove(className);
        marked[i].classList.remove(mediaOverlayClass);
    }
    if (clearOld || sentenceIndex < 0) {
        var first = blocks()[firstVisibleBlock(isHorizontal())];
        sentenceIndex = 0;
        for (var k = 0; k < sentences.length; k++) {
            if (sentences[k].block === first) {
                sentenceIndex = k;
                break;
            }
        }
    } else {
        sentenceIndex += forward ? 1 : -1;
    }
    if (sentenceIndex < 0 || sentenceIndex >= sentences.length) {
        sentenceIndex = -1;
        return "";
    }
    var sentence = sentences[sentenceIndex];
    sentence.block.classList.add(className);
    sentence.block.classList.add(mediaOverlayClass);
    if (!isVisible(sentence.block, isHorizontal())) {
        scrollToElement(sentence.block);
    }
    return sentence.text;
}

function setMediaOverlayStyle(className) {
    var marked = document.querySelectorAll(".epub-media-overlay-playing");
    for (var i = 0; i < marked.length; i++) {
        marked[i].classList.remove(mediaOverlayClass);
        marked[i].classList.add(className);
    }
    mediaOverlayClass = className;
}

document.addEventListener("click", function (event) {
    var mark = event.target.closest ? event.target.closest("[data-rangy]") : null;
    if (mark && window.EpubWebView) {
        EpubWebView.onHighlightClicked(mark.getAttribute("data-rangy"));
    }
});

window.addEventListener("load", function () {
    if (window.Android && !isHorizontal()) {
        document.body.style.paddingTop = Android.getTopDistraction() + "px";
        document.body.style.paddingBottom = Android.getBottomDistraction() + "px";
    }
    onLayoutChanged();
    if (window.EpubWebView) {
        // Reading estimate of the chapter in minutes, at about 1000 characters a minute.
        EpubWebView.setCharsPerPage(Math.max(1, Math.ceil(document.body.textContent.length / 1000)));
    }
});
